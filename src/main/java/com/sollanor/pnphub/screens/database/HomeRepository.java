/*
 * Declares an empty class with no fields or methods.
 */
package com.sollanor.pnphub.screens.database;

public class HomeRepository {

}
