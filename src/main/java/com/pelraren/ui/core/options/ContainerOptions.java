/*
 * An options class that declares no fields or methods.
 */
package com.pelraren.ui.core.options;

public class ContainerOptions {
}
