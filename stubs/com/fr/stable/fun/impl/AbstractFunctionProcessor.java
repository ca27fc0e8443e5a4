// Stand-in for the report server's function processor.
package com.fr.stable.fun.impl;

public abstract class AbstractFunctionProcessor {

	public abstract void recordFunction(int funcID);
}
