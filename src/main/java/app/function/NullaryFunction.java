package app.function;

import H6.FunctionBase;

public interface NullaryFunction extends FunctionBase{
	Object invoke();
}
