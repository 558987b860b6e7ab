package app.function;

import H6.FunctionBase;

public interface UnaryFunction extends FunctionBase{
	Object invoke(Object p1);
}
