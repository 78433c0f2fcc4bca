package com.eldanex.container;

import com.eldanex.entity.TeamsNumberIdentifier;

import java.io.Serializable;
import java.util.List;

/**
 * Defines all options when copying a container or a subtree.
 *
 */
public class AssetCopyRequest implements Serializable {
    private ContainerConstants.LinkCopyOption linkOption;
    private boolean copyContent;
    private ContainerConstants.PolicyCopyOption copySecurityPolicies;
    private List<TeamsNumberIdentifier> defaultPolicies;
    private boolean createDerivedLink;
    private boolean copyIntraLinks;

    /**
     * A new request starts with every boolean false. The link option, the policy option and the
     * default policy list start null until they are set.
     */
    public AssetCopyRequest() {
    }

    /**
     * Determines the links that will exist on the copy.
     */
    public ContainerConstants.LinkCopyOption getLinkOption() {
        return linkOption;
    }

    public void setLinkOption(ContainerConstants.LinkCopyOption linkOption) {
        this.linkOption = linkOption;
    }

    /**
     * If true, the underlying Assets that the Containers represent will be copied. Otherwise 
     * only the Container structure is copied with new Containers pointing at the same
     * Assets as in the source.
     */
    public boolean isCopyContent() {
        return copyContent;
    }

    public void setCopyContent(boolean copyContent) {
        this.copyContent = copyContent;
    }

    /**
     * Directives for copying security policies. See the appropriate enum type for each possible
     * value.
     */
    public ContainerConstants.PolicyCopyOption getCopySecurityPolicies() {
        return copySecurityPolicies;
    }

    public void setCopySecurityPolicies(ContainerConstants.PolicyCopyOption copySecurityPolicies) {
        this.copySecurityPolicies = copySecurityPolicies;
    }

    public List<TeamsNumberIdentifier> getDefaultPolicies() {
        return defaultPolicies;
    }

    /**
     * The caller's list reference is stored and returned as is, without a copy. Changes the caller
     * makes to that list after setting it show up through the getter.
     */
    public void setDefaultPolicies(List<TeamsNumberIdentifier> defaultPolicies) {
        this.defaultPolicies = defaultPolicies;
    }

    /**
     * If true, a link will be created between the destination Container and the source
     * Container.
     */
    public boolean isCreateDerivedLink() {
        return createDerivedLink;
    }

    public void setCreateDerivedLink(boolean createDerivedLink) {
        this.createDerivedLink = createDerivedLink;
    }

    /**
     * If true, links between Containers that are all copied over will be copied as well.
     */
    public boolean isCopyIntraLinks() {
        return copyIntraLinks;
    }

    public void setCopyIntraLinks(boolean copyIntraLinks) {
        this.copyIntraLinks = copyIntraLinks;
    }

}
