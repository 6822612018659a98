/*
 * Groups a user's nature and contact objects. It serializes them by nesting each one's JSON under
 * the keys Nature and Contact of the JSON built by the base class. The getters and setters only
 * store and return the two references.
 */
package com.neusoft.healthcarebao.newdto;

import com.neusoft.healthcarebao.dto.DtoBase;

import org.json.JSONObject;

public class UserCommonInfoDto extends DtoBase{
    private UserNatureDto nature;
    private UserContactDto contact;

    public UserNatureDto getNature() {
        return nature;
    }

    public void setNature(UserNatureDto nature) {
        this.nature = nature;
    }

    public UserContactDto getContact() {
        return contact;
    }

    public void setContact(UserContactDto contact) {
        this.contact = contact;
    }

    @Override
    public JSONObject toJsonObject() {
        JSONObject data = super.toJsonObject();

        // A null nature throws before either key is added. A null contact throws after Nature is
        // already in place. The empty catch swallows both cases, so the base JSON comes back with
        // none or only one of the two keys.
        try {
            data.put("Nature", getNature().toJsonObject());
            data.put("Contact", getContact().toJsonObject());
        } catch (Exception e) {

        }
        return data;
    }


}
