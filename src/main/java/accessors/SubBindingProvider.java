/*
 * Declares one getter returning a non-null HomeAddressRepository.
 */
package accessors;

import org.jetbrains.annotations.NotNull;

import prospect.profile.HomeAddressRepository;

public interface SubBindingProvider
{
    @NotNull
    public HomeAddressRepository getSubBindings();
}
