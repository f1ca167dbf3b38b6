package com.pelraren.gmpf.rp;

/**
 * Data holder that the native side fills; no field of it is read in this app.
 */
public class DlpDuty {
}
