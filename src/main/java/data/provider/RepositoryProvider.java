/*
 * Gives callers access to one SchoolSearchUseCase through getDataSource.
 */
package data.provider;

import org.jetbrains.annotations.NotNull;

import formoptions.SchoolSearchUseCase;

public interface RepositoryProvider {
  @NotNull
  SchoolSearchUseCase getDataSource();
}
