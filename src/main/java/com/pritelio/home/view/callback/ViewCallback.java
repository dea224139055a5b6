/*
 * Declares a single callback that receives one result of any type.
 */
package com.pritelio.home.view.callback;

public interface ViewCallback {

	public void handle(Object result);
}
