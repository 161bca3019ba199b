package com.synezo.prototyper.api.ui.component;


public interface ITextCell extends ICell {
}
