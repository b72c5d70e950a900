package com.evtetra.common.usecase;

import java.io.IOException;

/**
 * One piece of work, such as a request, that a UseCaseExecutor runs.
 */
public abstract class AbstractUseCase {
    public abstract void execute() throws IOException;
}
