package com.synezo.generator.context;

/**
 * Base of the view models handed to the templates. The templates read a model through its
 * getters.
 */
public abstract class ContextModel
{
}
