/*
 * Declares a single no-argument refresh operation for implementers to provide.
 */
package com.pritelio.home.service;

public interface Refreshable {

	public void refresh();
}
