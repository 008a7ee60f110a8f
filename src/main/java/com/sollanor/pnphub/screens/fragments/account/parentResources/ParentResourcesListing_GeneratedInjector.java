/*
 * Gives the dependency graph one method for filling the injected members of a
 * ParentResourcesListing.
 */
package com.sollanor.pnphub.screens.fragments.account.parentResources;

public interface ParentResourcesListing_GeneratedInjector {
  void injectParentResourcesListing(ParentResourcesListing parentResourcesListing);
}
