/*
 * Login reply holding a token and the account details. Its role checks treat a missing info object
 * or a missing role list as having no role.
 */
package com.ixsanor.threegames.bean.result;

import java.util.List;

public class ResLogin {

    public String token;

    public LoginInfo info;

    public boolean isAdmin(){
        return info != null && info.haveRole(LoginInfo.ADMIN);
    }

    public class LoginInfo{

        public static final String ADMIN = "admin";

        public String password;

        public String username;

        public String nickname;

        public String avatar;

        public long id;

        public String alias;

        public List<String> roles;

        public int type;

        public boolean enabled;

        public boolean credentialsNonExpired;

        public boolean accountNonLocked;

        public boolean accountNonExpired;



        /**
         * Compares each role with equals, so matching is exact and case-sensitive, and null
         * entries are skipped. For roles ["user", "admin"] and target "admin" it returns true.
         */
        public boolean haveRole(String target){
            if (roles == null) return false;

            for(String role : roles){
                if(role != null && role.equals(target))
                    return true;
            }

            return false;
        }
    }
}
