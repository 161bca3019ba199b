// Stand-in for the host program's API: anything an action or an expression can name (component, canvas, variable, data).
package com.synezo.prototyper.api.ui.event;


public interface ITarget {
    String getApiId();
}
