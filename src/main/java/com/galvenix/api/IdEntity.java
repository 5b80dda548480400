/*
 * Base entity whose identity is its Long id alone: toString, equals and hashCode read only getId.
 * Two instances, even of different subclasses, are therefore equal when their ids match, including
 * when both ids are null.
 */
package com.galvenix.api;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class IdEntity implements Serializable {

    private Long id;

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    public String toString() {
        return new ToStringBuilder(this).append("id", getId()).toString();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IdEntity)) {
            return false;
        }
        IdEntity that = (IdEntity) obj;
        return new EqualsBuilder().append(this.getId(), that.getId()).isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(getId()).toHashCode();
    }

}
