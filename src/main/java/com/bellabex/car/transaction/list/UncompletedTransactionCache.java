/*
 * Keeps one process-wide, lazily created list of uncompleted transactions. It supports replacing
 * an entry by id, replacing the whole list, and appending pages.
 */
package com.bellabex.car.transaction.list;

import com.bellabex.car.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class UncompletedTransactionCache {
	private static UncompletedTransactionCache instance = null;
	public List<Transaction> transactions = new ArrayList<Transaction>();
	
	public static UncompletedTransactionCache getInstance() {
		if(instance == null){
			synchronized(UncompletedTransactionCache.class){
				if(instance == null){
					instance = new UncompletedTransactionCache();
				}
			}
		}
		return instance;
	}
	
	/**
	 * A matching entry is removed and put back at the same index unless it has become completed.
	 * An id that is not in the list changes nothing.
	 */
	public void updateTransaction(Transaction transaction){
		for(int i = 0; i< transactions.size(); i++){
			Transaction t = transactions.get(i);
			if(t.getId() != transaction.getId())
				continue;
			
			transactions.remove(t);
			
			// completed transactions drop out of this list
			if(!transaction.isCompleted())
				transactions.add(i, transaction);
			
			// Stops after the first match, so a duplicate id later in the list is left alone.
			break;
		}
	}
	
	/**
	 * Keeps the caller's list object itself, so addTransactions later appends into that same list.
	 */
	public void setTransactions(List transactions){
		this.transactions = transactions;
	}
	
	public List getTransactions(){
		return transactions;
	}
	
	public void addTransactions(List added){
		transactions.addAll(added);
	}
}
