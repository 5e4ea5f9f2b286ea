/*
 * Declares one getter returning a non-null SportSelectionRepository.
 */
package accessors;

import org.jetbrains.annotations.NotNull;

import prospect.profile.SportSelectionRepository;

public interface BindingCatalogProvider
{
    @NotNull
    public SportSelectionRepository getCatalog();
}
