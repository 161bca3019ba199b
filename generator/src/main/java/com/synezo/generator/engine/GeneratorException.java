/*
 * Checked exception for the generator that carries a collection of ExceptionType tags next to the
 * usual cause or message. Each constructor takes a cause or a message, plus one tag, a collection
 * of tags, or no tag, in which case the collection starts empty. Tags can be replaced or added
 * after construction, and toString puts the tag collection before the standard exception text.
 */
package com.synezo.generator.engine;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

public final class GeneratorException extends Exception {

    public enum ExceptionType {

        ACCESS_DENIED,
        NO_FILE_FOUND,
        NO_TEMP_DIR,
        CONNECTION_REFUSED,
        INVALID_URL,
        ENCODING_ERROR,
        CONTEXT_GENERATION_FAILED,
		PATH_ERROR,
        READ_ERROR,
        NO_PROJECT,
        PARSING_APPLICATION_XML,
        ERROR_OPENING_PROJECT,
        LOADING_APPLICATION,
        MISSING_APPLICATION_XML,
        NO_GENERATOR_FOUND,
        NO_CONTROLLER_FOUND,
        WRONG_URL,
        SERVER_COMMUNICATION_ERROR,
        CLONE,
        PROTOTYPE_JAVASCRIPT_FAILED,
        UNSPECIFIED;
    }

	static private final long serialVersionUID = -7691584401482855228L;

    /**
     * The empty HashSet default lets constructors without tags still accept addExceptionType
     * later. Constructors and setters that take a collection replace this set with the caller's
     * own object.
     */
    private Collection<ExceptionType> exceptionTypes = new HashSet<ExceptionType>();

    /**
     * Constructor.
     *
     * @param exception reference exception.
     */
    public GeneratorException(final Exception exception) {
        super(exception);
    }

    public GeneratorException(final Throwable throwable) {
        super(throwable);
    }

	/**
	 * Constructor.
	 *
	 * @param msg Message
	 */
    public GeneratorException(final String msg) {
        super(msg);
    }

    /**
     * Constructor.
     *
     * @param exception reference exception.
     */
    public GeneratorException(final Exception exception, ExceptionType exceptionType) {
        super(exception);
        // A single tag is put into a new mutable HashSet, so addExceptionType can add more tags to
        // it later.
        exceptionTypes = new HashSet<ExceptionType>(Arrays.asList(exceptionType));
    }

    public GeneratorException(final Throwable throwable, ExceptionType exceptionType) {
        super(throwable);
        exceptionTypes = new HashSet<ExceptionType>(Arrays.asList(exceptionType));
    }

    /**
     * Constructor.
     *
     * @param msg Message
     */
    public GeneratorException(final String msg, ExceptionType exceptionType) {
        super(msg);
        exceptionTypes = new HashSet<ExceptionType>(Arrays.asList(exceptionType));
    }

    /**
     * Constructor.
     *
     * @param exception reference exception.
     */
    public GeneratorException(final Exception exception, Collection<ExceptionType> exceptionTypes) {
        super(exception);
        // The collection is kept by reference, not copied, so the caller and this exception see
        // each other's changes.
        this.exceptionTypes = exceptionTypes;
    }

    public GeneratorException(final Throwable throwable, Collection<ExceptionType> exceptionTypes) {
        super(throwable);
        this.exceptionTypes = exceptionTypes;
    }

    /**
     * Constructor.
     *
     * @param msg Message
     */
    public GeneratorException(final String msg, Collection<ExceptionType> exceptionTypes) {
        super(msg);
        this.exceptionTypes = exceptionTypes;
    }

    public Collection<ExceptionType> getExceptionTypes() {
        return exceptionTypes;
    }

    public void setExceptionTypes(Collection<ExceptionType> exceptionTypes) {
        // This replaces the whole tag collection; tags already added are not merged into the new
        // one.
        this.exceptionTypes = exceptionTypes;
    }

    public void addExceptionType(ExceptionType exceptionType){
        // The tag goes into whatever collection is held now; with the default HashSet, adding
        // READ_ERROR twice still leaves a single entry.
        this.exceptionTypes.add(exceptionType);
    }

    @Override
    public String toString() {
        // E.g. "[READ_ERROR] com.synezo.generator.engine.GeneratorException: msg". With
        // several types the order follows the collection's iteration, which for a HashSet is not
        // insertion order.
        return new StringBuilder(this.exceptionTypes.toString()).append(" ").append(super.toString()).toString();
    }
}
