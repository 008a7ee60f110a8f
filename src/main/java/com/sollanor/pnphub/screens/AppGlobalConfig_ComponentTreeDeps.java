/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.sollanor.pnphub.screens;

public final class AppGlobalConfig_ComponentTreeDeps {
}
