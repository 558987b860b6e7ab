package app.function;

import H6.FunctionBase;

public interface TernaryFunction extends FunctionBase{
	Object invoke(Object p1, Object p2, Object p3);
}
