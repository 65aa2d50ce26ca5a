/*
 * Process-wide holder of the loaded transaction list, reached through a lazily created singleton.
 * Lists can be replaced (the caller's list object itself is kept) or appended. updateTransaction
 * puts the new object at the index of the first entry with a matching id and does nothing when no
 * entry matches.
 */
package com.bellabex.car.transaction;

import com.bellabex.car.model.Transaction;

import java.util.ArrayList;
import java.util.List;

public class TransactionManager {
	private static TransactionManager instance;
	public List transactions = new ArrayList();

	public static TransactionManager getInstance() {
		if (instance == null) {
			synchronized (TransactionManager.class) {
				if (instance == null) {
					instance = new TransactionManager();
				}
			}
		}
		return instance;
	}

	public void updateTransaction(Transaction t) {
		for (int i = 0; i < transactions.size(); i++) {
			Transaction _t = (Transaction) transactions.get(i);
			if (_t.getId() == t.getId()) {
				transactions.remove(_t);
				transactions.add(i, t);
				break;
			}
		}
	}

	public void setTransactions(List transactions) {
		this.transactions = transactions;
	}

	public List<Transaction> getTransactions() {
		return transactions;
	}
	
	public void addTransactions(List transactions){
		this.transactions.addAll(transactions);
	}

}
