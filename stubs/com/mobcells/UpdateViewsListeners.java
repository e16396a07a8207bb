/*
 * Stand-in for the MobCells listener type (an ad service that no registry serves): told how many
 * offers there are.
 */
package com.mobcells;

public interface UpdateViewsListeners {

	void updateViews(boolean isFirstUpdate, int notificationCount);
}
