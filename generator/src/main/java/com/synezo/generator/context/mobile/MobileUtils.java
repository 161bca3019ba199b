/*
 * Fills in the scrollbar fields of a MobileRule, writing them directly through the rule's
 * protected fields from the same package. Four methods decide direction and showScrolls: from the
 * component's own overflow and its ancestors' scrollbars, always on, copied from canvas-level
 * values, or from the canvas background growth. setScrollBarOptions separately sets the scrollbar
 * look from the canvas device. The object keeps no state, so the methods can be called in any
 * order, but later calls overwrite fields set by earlier ones, and some branches leave a field
 * untouched.
 */
package com.synezo.generator.context.mobile;

import com.synezo.evc.model.actions.ItemContainer;
import com.synezo.generator.application.ApplicationContext;
import com.synezo.prototyper.api.ui.canvas.ICanvas;
import com.synezo.prototyper.api.ui.component.ICanvasComponent;
import com.synezo.prototyper.api.ui.component.ICellContainer;
import com.synezo.prototyper.api.ui.component.IDataGridCell;
import com.synezo.prototyper.api.ui.component.ILayout;
import com.synezo.prototyper.api.ui.component.IPanel;
import com.synezo.prototyper.api.ui.simulation.SimulationDevice;
import com.synezo.siteXmlDef.Igu.model.AbstractModel;
import com.synezo.util.datamanage.Utils;

/**
 * Mobile utilities.
 *
 */
public class MobileUtils {

  /**
   * Constructor.
   *
   * @param applicationContext
   *          applicationContext
   */
  public MobileUtils(final ApplicationContext applicationContext) {
    super();
  }

  /**
   * Visible scrollbars according to the component overflow and the scrollbars of its parents.
   *
   * @param component
   *          component
   * @param mobileRule
   *          mobileRule
   */
  public void setVisibleScrollBars(final ICanvasComponent component, final MobileRule mobileRule) {
    // The parent flags record whether any ancestor already shows a scrollbar; the own flags record
    // which axes of this component are not hidden.
    boolean hasParentHorizontal = false;
    boolean hasParentVertical = false;

    boolean hasHorizontal = false;
    boolean hasVertical = false;

    // Only panels, cell containers and data grid cells are checked; for any other component both
    // own flags stay false. An axis counts as scrolling whenever its overflow is anything other
    // than HIDDEN.
    if (component instanceof IPanel) {
      if (!((IPanel) component).getApiHorizontalOverflow().equals(ILayout.ApiOverflowType.HIDDEN)) {
        hasHorizontal = true;
      }
      if (!((IPanel) component).getApiVerticalOverflow().equals(ILayout.ApiOverflowType.HIDDEN)) {
        hasVertical = true;
      }
    } else if (component instanceof ICellContainer) {
      if (!((ICellContainer) component).getApiHorizontalOverflow().equals(ILayout.ApiOverflowType.HIDDEN)) {
        hasHorizontal = true;
      }
      if (!((ICellContainer) component).getApiVerticalOverflow().equals(ILayout.ApiOverflowType.HIDDEN)) {
        hasVertical = true;
      }
    } else if (component instanceof IDataGridCell) {
      if (!((IDataGridCell) component).getApiHorizontalOverflow().equals(ILayout.ApiOverflowType.HIDDEN)) {
        hasHorizontal = true;
      }
      if (!((IDataGridCell) component).getApiVerticalOverflow().equals(ILayout.ApiOverflowType.HIDDEN)) {
        hasVertical = true;
      }
    }

    // The component must be an AbstractModel for this cast. Ancestors that are not ItemContainers
    // are ignored.
    for (Object parent : Utils.findParents((AbstractModel) component) ) {
      if (parent instanceof ItemContainer) {
        if (((ItemContainer) parent).getHorizontalScrollbarVisible() > 0) {
          hasParentHorizontal = true;
        }
        if (((ItemContainer) parent).getVerticalScrollbarVisible() > 0) {
          hasParentVertical = true;
        }
      }
    }

    // showScrolls is set to true only when no ancestor shows a scrollbar; otherwise it is left as
    // it was, not reset to false.
    if ((!hasParentHorizontal) && (!hasParentVertical)) {
      mobileRule.showScrolls = true;
    }

    // For example, a panel with horizontal overflow visible and vertical overflow hidden gets
    // "horizontal". When neither axis scrolls, direction is left unchanged.
    if (hasHorizontal && hasVertical) {
      mobileRule.direction = "multi"; //$NON-NLS-1$
    } else if (hasHorizontal) {
      mobileRule.direction = "horizontal"; //$NON-NLS-1$
    } else if (hasVertical) {
      mobileRule.direction = "vertical"; //$NON-NLS-1$
    }
  }

  /**
   * Always visible scrollbars.
   *
   * @param component
   *          component
   * @param mobileRule
   *          mobileRule
   */
  public void setAlwaysVisibleScrollBars(final ICanvasComponent component, final MobileRule mobileRule) {
    mobileRule.direction = "multi"; //$NON-NLS-1$
    mobileRule.showScrolls = true;
  }

  /**
   * Custom visible scrollbars.
   *
   * @param component
   *          component
   * @param mobileRule
   *          mobileRule
   * @param canvasDirection
   *          canvasDirection
   * @param canvasShowScrolls
   *          canvasShowScrolls
   */
  public void setCustomVisibleScrollBars(final ICanvasComponent component, final MobileRule mobileRule, final String canvasDirection,
      final boolean canvasShowScrolls) {
    // Both values are copied as given, including a null direction.
    mobileRule.direction = canvasDirection;
    mobileRule.showScrolls = canvasShowScrolls;
  }

  /**
   * Set scrollbar options.
   *
   * @param component
   *          component
   * @param mobileRule
   *          mobileRule
   */
  public void setScrollBarOptions(final ICanvasComponent component, final MobileRule mobileRule) {
    final SimulationDevice simulationDevice = component.getApiCanvas().getApiDevice();
    // iOS devices get rounded black bars at opacity 0.5 and thickness 2; any other device gets
    // square #333333 bars at opacity 0.7 and thickness 4. All values are strings for the template.
    if (SimulationDevice.isIOSDevice(simulationDevice)) {
      mobileRule.scrollRoundCorners = true;
      mobileRule.scrollColor = "black"; //$NON-NLS-1$
      mobileRule.scrollOpacity = "0.5"; //$NON-NLS-1$
      mobileRule.scrollThickness = "2"; //$NON-NLS-1$
    } else {
      mobileRule.scrollRoundCorners = false;
      mobileRule.scrollColor = "#333333";
      mobileRule.scrollOpacity = "0.7";
      mobileRule.scrollThickness = "4";
    }
  }

  /**
   * ScrollBars according to canvasBackgroundGrowth property.
   *
   * @param canvas
   *          canvas
   * @param component
   *          component
   * @param mobileRule
   *          mobileRule
   */
  public void setCanvasCustomVisibleScrollBars(final ICanvas canvas, final ICanvasComponent component, final MobileRule mobileRule) {
    // Unlike setVisibleScrollBars, every branch here sets both fields: a growth other than BOTH,
    // HORIZONTAL or VERTICAL turns scrolling off with direction "none".
    if (canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.BOTH)) {
      mobileRule.showScrolls = true;
      mobileRule.direction = "multi"; //$NON-NLS-1$
    } else if (canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.HORIZONTAL)) {
      mobileRule.showScrolls = true;
      mobileRule.direction = "horizontal"; //$NON-NLS-1$
    } else if (canvas.getApiCanvasBackgroundGrowth().equals(ICanvas.ApiCanvasBackgroundGrowth.VERTICAL)) {
      mobileRule.showScrolls = true;
      mobileRule.direction = "vertical"; //$NON-NLS-1$
    } else {
      mobileRule.direction = "none"; //$NON-NLS-1$
      mobileRule.showScrolls = false;
    }
  }
}
