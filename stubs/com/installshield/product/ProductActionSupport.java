/* Stand-in for the installer engine's class that it hands to each call of an action. */
package com.installshield.product;

public class ProductActionSupport {
}
