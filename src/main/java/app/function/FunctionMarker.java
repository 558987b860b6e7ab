package app.function;

import H6.FunctionBase;

public interface FunctionMarker extends FunctionBase{
}
