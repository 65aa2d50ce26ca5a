/*
 * Declares an empty package-private class with no fields or behavior.
 */
package com.bellabex.car.transactionrecord;

class TransactionRecordStub {
}
