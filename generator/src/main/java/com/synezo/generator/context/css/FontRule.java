package com.synezo.generator.context.css;

/**
 * Font rule.
 *
 */
public final class FontRule {

  /** Template name. */
  private static final String TEMPLATE_CSSRULE = "FontRule";

  /** Template name. */
  private final transient String template;
  /** Font family name. */
  private transient String familyName;
  /** Font name eot. */
  private transient String fontNameEOT;
  /** Font name ttf. */
  private transient String fontNameTTF;
  /** Font name otf. */
  private transient String fontNameOTF;
  /** Font weight. */
  private transient String fontWeight;
  /** Font style: normal, italic, oblique. */
  private transient String fontIStyle;
  /** Whether it has .otf name. */
  private transient boolean hasOTFName;

  /**
   * FontRule constructor.
   */
  public FontRule() {
    super();
    this.template = TEMPLATE_CSSRULE;
    // Starts true even though fontNameOTF is still empty, so a rule that never gets addOTF or
    // setHasOTF(false) reports an .otf name it does not have.
    this.hasOTFName = true;
    this.fontNameEOT = "";
    this.fontNameTTF = "";
    this.fontNameOTF = "";
    this.familyName = "";
    // Weight and style start as null while the names start as "", so readers must handle null for
    // these two only.
    this.fontWeight = null;
    this.fontIStyle = null;
  }

  /**
   * Sets the .eot font name.
   *
   * @param fileName
   *          font name
   */
  public void addEOT(final String fileName) {
    // Appends "?#iefix" after the extension, so addEOT("myfont") stores "myfont.eot?#iefix". Each
    // call replaces the earlier name, and a null fileName stores "null.eot?#iefix".
    this.fontNameEOT = fileName + ".eot?#iefix"; //$NON-NLS-1$
  }

  /**
   * Sets the .ttf font name.
   *
   * @param fileName
   *          font name
   */
  public void addTTF(final String fileName) {
    // Replaces any earlier name; addTTF("myfont") stores "myfont.ttf".
    this.fontNameTTF = fileName + ".ttf"; //$NON-NLS-1$
  }

  /**
   * Sets the .otf font name.
   *
   * @param fileName
   *          font name
   */
  public void addOTF(final String fileName) {
    // Does not touch hasOTFName; the flag and the name are set independently.
    this.fontNameOTF = fileName + ".otf"; //$NON-NLS-1$
  }

  /**
   * Sets whether it has .otf name.
   *
   * @param hasOTF
   *          true in case of having .otf name or false
   */
  public void setHasOTF(final boolean hasOTF) {
    this.hasOTFName = hasOTF;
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
   * @return the familyName
   */
  public String getFamilyName() {
    return this.familyName;
  }

  /**
   * @param familyName
   *          the familyName to set
   */
  public void setFamilyName(final String familyName) {
    this.familyName = familyName;
  }

  /**
   * @param fontStyle
   *          font style to set
   */
  public void setFontIStyle(final String fontStyle) {
    this.fontIStyle = fontStyle;
  }

  /**
   * @param fontWeight
   *          font weight to set
   */
  public void setFontWeight(final String fontWeight) {
    this.fontWeight = fontWeight;
  }

  /**
   * @return the fontNameEOT
   */
  public String getFontNameEOT() {
    return this.fontNameEOT;
  }

  /**
   * @return the fontNameTTF
   */
  public String getFontNameTTF() {
    return this.fontNameTTF;
  }

  /**
   * @return the fontNameOTF
   */
  public String getFontNameOTF() {
    return this.fontNameOTF;
  }

  /**
   * Gets whether it has .otf name.
   *
   * @return true in case of having .otf name or false
   */
  public boolean getHasOTFName() {
    return this.hasOTFName;
  }

  /**
   * Gets the font style.
   *
   * @return fontIStyle normal, italic or oblique
   */
  public String getFontIStyle() {
    return this.fontIStyle;
  }

  /**
   * Gets the font weight.
   *
   * @return fontWeight
   */
  public String getFontWeight() {
    return this.fontWeight;
  }

}
