/*
 * Declares a fragment that adds nothing to BaseFragment beyond a no-argument constructor.
 */
package com.bellabex.car.flagment;

public class MoreFragment extends BaseFragment {
	
	public MoreFragment() {
	}
}
