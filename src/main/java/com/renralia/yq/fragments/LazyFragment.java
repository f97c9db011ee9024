/*
 * Declares LazyFragment, an empty class with no fields or methods.
 */
package com.renralia.yq.fragments;

public class LazyFragment {}
