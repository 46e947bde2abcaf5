/*
 * Resolves JNDI names as an identity mapping: resolveJNDIName returns its argument unchanged.
 */
package com.miredex.cis.support.j2ee.impl;

import com.miredex.cis.support.j2ee.IJNDILookupStrategy;

public class JNDILookupStrategy implements IJNDILookupStrategy {
	public JNDILookupStrategy() {
		super();
	}

    public String resolveJNDIName(String sName) {
        return sName;
    }

}
