/** Stand-in for the smarttop address picker (com.smarttop.library.bean.Street), not served by any registry here. */
package com.smarttop.library.bean;

public class Street {

    public String name;
}
