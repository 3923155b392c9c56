/*
 * Declares an empty public class in com.elvetec without fields or methods.
 */
package com.elvetec;

public class DataBindingTriggerClass { }
