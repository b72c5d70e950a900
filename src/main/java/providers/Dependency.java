package providers;

/**
 * The dependency that DependencyFactory builds, and its wrapper that DependencyWrapperFactory builds around it.
 */
public class Dependency {

    public static class Wrapper {

        private final Dependency dependency;

        public Wrapper(Dependency dependency) {
            this.dependency = dependency;
        }
    }
}
