/*
 * Memberless class; ISnapshotCollection.account takes it as its nullable argument.
 */
package com.pelraren.userbehavior.collection.snapshot

class Account
