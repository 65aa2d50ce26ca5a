package com.bellabex.http;

/*
 * Holds its callback strongly, for throw-away callbacks of actions that are sent more than once.
 */
public abstract class StrongCallbackHttpAction extends AbsHttpAction {

	private ResultCallback strongListener;

	public StrongCallbackHttpAction(String actionName) {
		super(actionName);
	}

	@Override
	public void setListener(ResultCallback listener) {
		this.strongListener = listener;
		super.setListener(listener);
	}

}
