package providers;

import br0.e_2;
import br0.j_2;

public final class DependencyWrapperFactory implements e_2<Dependency.Wrapper> {

  private final j_2<Dependency> provider;

  private DependencyWrapperFactory(j_2<Dependency> provider) {
    this.provider = provider;
  }

  @Override
  public Dependency.Wrapper get() {
    // Each call takes a fresh Dependency from the stored source and wraps it, so nothing is cached
    // here.
    return newInstance(provider.get());
  }

  public static DependencyWrapperFactory of(j_2<Dependency> provider) {
    return new DependencyWrapperFactory(provider);
  }

  public static Dependency.Wrapper newInstance(Dependency dependency) {
    return new Dependency.Wrapper(dependency);
  }
}
