package com.synezo.generator.application;

import com.synezo.generator.application.review.TestScript;
import com.synezo.generator.engine.Generator;
import com.synezo.generator.engine.Paths;
import com.synezo.prototyper.api.IPrototype;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * ApplicationContext is Context data container for Application Controllers.
 */
public final class ApplicationContext {

    /**
     * All fields are transient, so default Java serialization skips them and they come back null
     * after deserialization.
     */
    private final transient IPrototype prototype;

    private final transient Boolean optimize;
    
    private final transient Paths paths;
    
    private final transient Map<PropertyType, Object> properties;
    
    private final transient ApplicationType type;
    
    private transient ICanvas initialCanvas;
    
    private transient TestScript testScript;
    
    private transient TimeZone timeZone;
    
    private transient Locale locale;
    
    private transient Long time;
    
    private transient Boolean mobile;

    private transient Boolean multiDevice;
   
    private transient Boolean test;

    private transient Generator.USER_TYPE userType;

    private final transient Boolean embedFonts;

    /**
     * ApplicationType defines the different types of applications that can
     * be generated.
     */
    public static enum ApplicationType {
        
        /** Represents a review application: a normal or commentable prototype. */
        REVIEW,
        
        /** Represents a simulation application: a single view prototype. */
        SIMULATION;

        /**
         * Generates an ApplicationType out of a given string value.
         * If the string value doesn't match an existing type, REVIEW type is used.
         * @param value The string value of the type.
         * @return The generated type.
         */
        public static ApplicationType getType(final String value) {
            // Unknown names fall back to REVIEW. A null value is not caught here, because
            // toUpperCase throws NullPointerException before valueOf runs.
            ApplicationType type;
            try {
                // Locale.ENGLISH keeps the case mapping independent of the JVM default locale, so
                // "review" always maps to REVIEW.
                type = ApplicationType.valueOf(value.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                type = REVIEW;
            }
            return type;
        }

        @Override
        public String toString() {
            // Lower-cases with the same fixed locale, so "review" and "simulation" parse back
            // through getType to the same constant.
            return name().toLowerCase(Locale.ENGLISH);
        }
        
    }

    /**
     * PropertyType defines the different property types configured
     * when the Context and Application are built.
     */
    public static enum PropertyType {
        
        /** Appends a javascript library to the prototype. */
        APPENDJS,
        
        /** Generates comments in the prototype. */
        COMMENTABLE,
        
        /** Marks if the output HTML must be compressed. */
        COMPRESSHTML,
        
        /** Marks if the output CSS must be prettified. */
        PRETTIFY,
        
        /** Marks if the side panel is shown or not. */
        SHOWSIDEPANEL,

        /** Marks if the top navigator panel is shown or not. */
        SHOWTOPPANEL,

        /** Marks USER_TYPE to adapt the frontend. */
        USER_TYPE
    }
    
    /**
     * Builds a new context with application-specific configuration data.
     * @param prototype Prototype to regenerate.
     * @param optimize Flag to decide whether to execute the optimization process of the HTML.
     * @param paths Paths object containing the required paths for this application.
     * @param properties Properties to configure the context.
     * @param type Type of the application process.
     */
    public ApplicationContext(final IPrototype prototype, 
                              final Boolean optimize, 
                              final Paths paths, 
                              final Map<PropertyType, Object> properties,
                              final ApplicationType type,
                              final boolean embedFonts,
                              final boolean test) {
        super();
        
        this.prototype = prototype;
        this.optimize = optimize;
        // The mobile and multi-device flags are derived once here from the prototype, which
        // therefore must not be null. The setters can replace them later.
        this.mobile = this.hasMobile(prototype);
        // Multi-device only when the prototype reports two or more devices. Zero or one device
        // gives false.
        this.multiDevice = (prototype.getApiCanvasDevices().size() > 1);

        this.paths = paths;
        this.properties = properties;
        this.type = type;
        // The current time in epoch milliseconds is captured at construction. setTime refreshes
        // it.
        this.time = new Date().getTime();
        // The JVM default time zone and locale are only starting values. The setters override
        // them.
        this.timeZone = TimeZone.getDefault();
        this.locale = Locale.getDefault();
        this.test = test;

        this.embedFonts = embedFonts;
        // The user type starts as NO_BANNER until setUserType changes it.
        this.userType = Generator.USER_TYPE.NO_BANNER;
    }

    /**
     * Checks if the prototype given has any non-WEB Canvas set.
     */
    private Boolean hasMobile(final IPrototype prototype){
        
        // Returns true at the first canvas whose device is not WEB. A prototype with no canvases
        // gives false. Every canvas must report a device, since equals is called on it.
        boolean hasMobile=false;
        for(ICanvas apiCanvas : prototype.getApiCanvases()){
            if(!apiCanvas.getApiDevice().equals(SimulationDevice.WEB)){
                hasMobile=true;
                break;
            }
        }

        return hasMobile;
    }

    /**
     * Gets the prototype link.
     * @return API model prototype.
     */
    public IPrototype getPrototype() {
        return prototype;
    }
    
    /**
     * Gets the flag to execute the optimization process of the HTML.
     * @return Flag for optimizing the HTML exported.
     */
    public Boolean getOptimize() {
        return optimize;
    }
    
    /**
     * Gets Mobile flag.
     * @return Mobile flag.
     */
    public Boolean isMobile(){
        return mobile;
    }

    /**
     * Gets the USER_TYPE in which the application can be used.
     * @return USER_TYPE enum.
     */
    public Generator.USER_TYPE getUserType() {
            return userType;
    }

    /**
     * Sets the USER_TYPE in which the application can be used.
     */
    public void setUserType(Generator.USER_TYPE userType) {
            this.userType = userType;
    }

    /**
     * Sets the Mobile flag.
     * @param isMobile flag to set.
     */
    public void setMobile(Boolean isMobile){
        mobile=isMobile;
    }

    /**
     * Gets Multi-Device flag.
     * @return Multi-Device flag.
     */
    public Boolean isMultiDevice(){
        return multiDevice;
    }
    
    /**
     * Sets the Multidevice flag.
     * @param isMulti flag to set.
     */
    public void setMultiDevice(Boolean isMulti){
        multiDevice=isMulti;
    }

    /**
     * Sets the Test flag.
     * @param isTest flag to set.
     */
    public void setTest(Boolean isTest){
        test = isTest;
    }

    /**
     * Gets Test flag.
     * @return Test flag.
     */
    public Boolean isTest(){
        return test;
    }

    /**
     * Gets the paths configuration.
     * @return Paths object containing the path configuration for the application.
     */
    public Paths getPaths() {
        return paths;
    }
    
    /**
     * Gets the properties configuration.
     * @return Map of properties configuration.
     */
    public Map<PropertyType, Object> getProperties() {
        // Returns the stored map itself, not a copy. Generators put entries into it, and every
        // holder of this context sees those entries.
        return properties;
    }
    
    /**
     * Gets the type of the application to generate.
     * @return Type of the application to generate.
     */
    public ApplicationType getApplicationType() {
        return type;
    }  

    /**
     * Gets the initial canvas of the prototype.
     * @return The initial canvas.
     */ 
    public ICanvas getInitialCanvas() {
        return initialCanvas;
    }

    /**
     * Sets the initial canvas of the prototype.
     * @param apiCanvas the initial canvas.
     */
    public void setInitialCanvas(final ICanvas apiCanvas) {
        this.initialCanvas = apiCanvas;
    }
    
    /**
     * Gets the test script to set.
     * @return The test script.
     */ 
    public TestScript getTestScript() {
        return testScript;
    }

    /**
     * Sets the test script.
     * @param testScript Test script.
     */
    public void setTestScript(final TestScript testScript) {
        this.testScript = testScript;
    }

    /**
     * Gets the time zone.
     * @return Time zone.
     */
    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Sets the time zone.
     * @param timeZone Time zone.
     */
    public void setTimeZone(final TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Gets the locale.
     * @return Locale.
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Sets the locale.
     * @param locale Locale.
     */
    public void setLocale(final Locale locale) {
        this.locale = locale;
    }
    
    /**
     * Gets the context time.
     * @return time.
     */
    public Long getTime() {
        return time;
    }
    
    /**
     * Sets the time.
     */
    public void setTime() {
        // Replaces the construction-time value with the current epoch milliseconds.
        this.time = new Date().getTime();
    }

    /**
     * Gets the flag to execute the embed fonts process of the HTML.
     * @return Flag for embedding fonts into the exported HTML.
     */
    public boolean getEmbedFonts() {
        return embedFonts;
    }
}
