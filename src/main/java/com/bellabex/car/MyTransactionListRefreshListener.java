package com.bellabex.car;

class MyTransactionListRefreshListener implements com.handmark.pulltorefresh.library.j {

	final MyTransactionListActivity activity;
	MyTransactionListRefreshListener(MyTransactionListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a() {
		if(activity.hasMore){
			activity.onPageRefresh();
		}
	}

}
