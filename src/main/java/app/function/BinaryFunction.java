package app.function;

import H6.FunctionBase;

public interface BinaryFunction extends FunctionBase{
	Object invoke(Object p1, Object p2);
}
