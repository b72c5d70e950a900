// Stands in for Constructor.io's search result group (io.constructor.data.model.common.ResultGroup), not served; the app only carries it.
package io.constructor.data.model.common;

public final class ResultGroup {
}
