package com.synezo.generator.context.mobile;

import com.synezo.prototyper.api.ui.StyleProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mobile rule.
 *
 */
public final class MobileRule {

  /** Template name. */
  private static final String TEMPLATE_MOBILERULE = "MobileRule"; //$NON-NLS-1$

  /** Template. */
  protected final transient String template;
  /** Selector. */
  protected transient String selector;
  /** Attributes. */
  protected final transient Map<StyleProperty, String> attributes;
  /** Direction. */
  protected transient String direction;
  /** Show Scrolls. */
  protected transient boolean showScrolls;
  /** Scroll Round Corners. */
  protected transient boolean scrollRoundCorners;
  /** Scroll Color. */
  protected transient String scrollColor;
  /** Scroll Opacity. */
  protected transient String scrollOpacity;
  /** Scroll Thickness. */
  protected transient String scrollThickness;

  /**
   * MobileRule constructor.
   *
   * @param newSelector
   *          Rule to select elements
   */
  public MobileRule(final String newSelector) {
    super();

    this.selector = newSelector;
    this.template = TEMPLATE_MOBILERULE;
    // LinkedHashMap keeps properties in the order they were first added, so repeated adds keep the
    // original position.
    this.attributes = new LinkedHashMap<StyleProperty, String>();
  }

  /**
   * Gets the Style Property value.
   *
   * @param attr
   *          Style Property
   * @return value
   */
  public String get(final StyleProperty attr) {
    // Returns null both for a property never added and after remove.
    return this.attributes.get(attr);
  }

  /**
   * Adds a Style Property to the node.
   *
   * @param attr
   *          Style Property
   * @param value
   *          Value
   */
  public void add(final StyleProperty attr, final String value) {
    // A null value is ignored and leaves any existing entry in place; use remove to clear a
    // property.
    if (value != null) {
      this.attributes.put(attr, value);
    }
  }

  /**
   * Removes a Style Property from the node.
   *
   * @param attr
   *          Style Property
   */
  public void remove(final StyleProperty attr) {
    // A null property is ignored.
    if (attr != null) {
      this.attributes.remove(attr);
    }
  }

  /**
   * Gets the template name.
   *
   * @return template name
   */
  public String getTemplate() {
    return this.template;
  }

  /**
   * Gets the selector.
   *
   * @return selector
   */
  public String getSelector() {
    return this.selector;
  }

  /**
   * Sets the selector.
   *
   * @param newSelector
   *          new selector
   */
  public void setSelector(final String newSelector) {
    this.selector = newSelector;
  }

  /**
   * Gets the CSS attributes.
   *
   * @return css attributes
   */
  public Map<StyleProperty, String> getAttributes() {
    // Returns the internal map, not a copy; changes made by callers change this rule.
    return this.attributes;
  }

  /**
   * @return the direction
   */
  public String getDirection() {
    // There is no setter. MobileUtils writes this field and the scroll fields directly, and they
    // stay null or false until one of its methods runs.
    return this.direction;
  }

  /**
   * @return the showScrolls
   */
  public boolean getShowScrolls() {
    return this.showScrolls;
  }

  /**
   * @return the scrollRoundCorners
   */
  public boolean getScrollRoundCorners() {
    return this.scrollRoundCorners;
  }

  /**
   * @return the scrollColor
   */
  public String getScrollColor() {
    return this.scrollColor;
  }

  /**
   * @return the scrollOpacity
   */
  public String getScrollOpacity() {
    return this.scrollOpacity;
  }

  /**
   * @return the scrollThickness
   */
  public String getScrollThickness() {
    return this.scrollThickness;
  }

}
