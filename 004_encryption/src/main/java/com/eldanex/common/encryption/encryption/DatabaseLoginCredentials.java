/*
 * Holds a database user and password as final fields, set once in the constructor and only read
 * through the getters.
 */
package com.eldanex.common.encryption.encryption;

/**
 * The database user and password that DatabaseLoginDataReader reads.
 */
public class DatabaseLoginCredentials
{
  private final String user;
  private final String password;

  public DatabaseLoginCredentials(String user, String password)
  {
      this.user = user;
      this.password = password;
  }

  public String getUser()
  {
      return user;
  }

  public String getPassword()
  {
      return password;
  }
}
