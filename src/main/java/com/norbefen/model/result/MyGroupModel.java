/*
 * Paged list of group members under a total record count. Members compare equal when both the row
 * number and the user name match, with two null names counting as a match.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class MyGroupModel extends BaseBean<MyGroupModel.MyGroupItem> {

    public static class MyGroupItem {
        public int TotalRecords;

        public List<MyGroup> List;

        public static class MyGroup {
            public int RowNumber;
            public String UserName;

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof MyGroup)) return false;

                MyGroup myGroup = (MyGroup) o;

                if (RowNumber != myGroup.RowNumber) return false;
                return UserName != null ? UserName.equals(myGroup.UserName) : myGroup.UserName == null;

            }

            @Override
            public int hashCode() {
                // Combines the user name hash (0 when the name is null) with RowNumber, using the
                // same fields as equals.
                int result = UserName != null ? UserName.hashCode() : 0;
                result = 31 * result + RowNumber;
                return result;
            }
        }
    }
}
