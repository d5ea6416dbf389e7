/*
 * Declares an empty class with no fields or methods.
 */
package com.torvanex;

public class PartnerConfig {

}
