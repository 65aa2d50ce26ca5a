/*
 * Keeps one process-wide, lazily created list of completed transactions. It supports lookup and
 * in-place replacement by id, replacing the whole list, and appending pages.
 */
package com.bellabex.car.transaction.list;

import com.bellabex.car.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class CompletedTransactionCache {
	private static CompletedTransactionCache instance = null;
	public List<Transaction> transactions = new ArrayList<Transaction>();
	
	public static CompletedTransactionCache getInstance() {
		if(instance == null){
			// The second null check inside the class lock stops two threads that both saw null
			// from each creating an instance.
			synchronized(CompletedTransactionCache.class){
				if(instance == null){
					instance = new CompletedTransactionCache();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Scans in order and returns the first transaction with a matching id, or null when none
	 * matches or the list is empty.
	 */
	public Transaction findById(long id){
		for(int i = 0; i< transactions.size(); i++){
			Transaction t = transactions.get(i);
			if(t.getId() == id)
				return t;
		}
		return null;
	}
	
	public void updateTransaction(Transaction transaction){
		for(int i = 0; i< transactions.size(); i++){
			Transaction t = transactions.get(i);
			// A matching entry is swapped at the same index, so row order is kept.
			if(t.getId() == transaction.getId()){
				transactions.remove(t);
				transactions.add(i, transaction);
				return;
			}
		}
		
		// a transaction not yet listed is added on top once it is completed
		if(transaction.isCompleted())
			transactions.add(0, transaction);
	}
	
	/**
	 * Keeps the caller's list object itself, so later changes to that list appear here and
	 * addTransactions writes into it.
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
