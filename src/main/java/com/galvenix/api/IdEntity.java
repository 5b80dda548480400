package com.galvenix.api;

import java.io.Serializable;

public class IdEntity implements Serializable {

    private Long id;

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * Output includes only the id field.
     */
    public String toString() {
        return new a.a.a.b.a.c(this).a("id", getId()).toString();
    }

    /**
     * Equality and hash code depend only on id, so two entities with equal ids are equal whatever
     * their subclass or other fields.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof IdEntity)) {
            return false;
        }
        IdEntity that = (IdEntity) obj;
        return new a.a.a.b.a.a_2().a(this.getId(), that.getId()).a();
    }

    public int hashCode() {
        return new a.a.a.b.a.b().a(getId()).a();
    }

}
