package com.synezo.generator.context.event;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Action node.
 *
 */
public final class ModelExpressionObject extends ModelExpression {

  /** Template name. */
  private static final String TEMPLATE_EXPRESSION_OBJECT = "ExpressionObject"; //$NON-NLS-1$
  /** Attributes. */
  private final transient Map<String, ModelExpression> attributes = new LinkedHashMap<String, ModelExpression>(1);

  /**
   * Enumeration of ModelExpressionObject attributes.
   *
   */
  public enum Attribute {
    /**
     * The lowercased constant name is the map key, so renaming a constant changes the key the
     * templates see.
     */
    ACTION, ANGLE, AXIS, CONTAINMENT, DATAMASTER, DATASOURCE, DATATYPE, DIRECTION, DURATION, EASING, EFFECT, ELEMENT, FIELD, FIELDS, GRIDTEMPLATE, HASSCROLLBARS, HEIGHT, ISBACKWARD, ISCENTERED, ISEXTERNAL, ISRESIZABLE, ISSCENARIO, LEFT, PARAMETER, PARENT, PAUSE, POPUP, POSITION, PROPERTY, STYLES, TAB, TARGET, TOP, TRANSITION, TYPE, VALUE, ASPECTRATIO, VARIABLE, WIDTH, EXECTYPE, DELAY, PIN;

    @Override
    public String toString() {
      // Locale.ENGLISH keeps keys such as "iscentered" stable under locales like Turkish, where
      // default lowercasing of "I" gives a dotless letter.
      return name().toLowerCase(Locale.ENGLISH);
    }
  }

  /**
   * Constructor.
   *
   */
  protected ModelExpressionObject() {
    this(TEMPLATE_EXPRESSION_OBJECT);
  }

  /**
   * Constructor.
   *
   * @param template
   *          Template name
   */
  protected ModelExpressionObject(String template) {
    super(template);
  }

  /**
   * Adds an attribute to the node.
   *
   * @param key
   *          Attribute name
   * @param value
   *          Attribute value
   */
  protected void add(final Attribute key, final Object value) {
    // A null value is ignored and any existing entry for the key is kept. A repeated key replaces
    // the value but keeps its first insertion position.
    if (value != null && this.isValid(key)) {
      this.attributes.put(key.toString(), this.processValue(value));
    }
  }

  /**
   * Adds an attribute to the node.
   *
   * @param key
   *          Attribute name
   * @param value
   *          Attribute value
   */
  protected void add(final String key, final Object value) {
    // Shares the map with the enum overload, so "width" and Attribute.WIDTH are the same entry.
    if (value != null && this.isValid(key)) {
      this.attributes.put(key, this.processValue(value));
    }
  }

  /**
   * Removes an attribute from the node.
   *
   * @param key
   *          Attribute name
   */
  protected void remove(final Attribute key) {
    this.attributes.remove(key.toString());
  }

  /**
   * Checks the validity of an attribute.
   *
   * @param attr
   *          Attribute to check
   * @return true or false
   */
  private Boolean isValid(final Attribute attr) {
    // A null attribute yields false instead of throwing.
    if (attr != null && this.isValid(attr.toString())) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Checks if the Attributes map is empty.
   *
   * @return boolean
   */
  public Boolean isEmpty() {
    return this.attributes.isEmpty();
  }

  /**
   * @return the attributes
   */
  public Map<String, ModelExpression> getAttributes() {
    // Returns the internal map, not a copy; changes made by callers change this node.
    return this.attributes;
  }

}
