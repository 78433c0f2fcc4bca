/*
 * Represents a DTD element declaration as a JDOM element whose child elements form its content
 * model, and renders it as DTD text. toString writes the name, then either EMPTY or the children
 * in parentheses. Each child is followed by its own cardinality, and the children are separated by
 * this element's order operator. Then come this element's cardinality and, if there are
 * attributes, an ATTLIST block. The operators are plain strings stored as set, so the constants
 * below are the values the output expects.
 */
package com.eldanex.xml.dtd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class DTDElement extends Element
{
    //---------------------------------------------------------------------------------------------------
    // Constant declarations
    //---------------------------------------------------------------------------------------------------
    public static final String TAG_ELEMENT_START = "<!ELEMENT";
    public static final String TAG_ATTRLIST_START = "<!ATTLIST";
    public static final String TAG_END = ">";

    // Available cardinality operators
    public static final String CARDINALITY_EXACTLY_ONE = "";
    public static final String CARDINALITY_ZERO_OR_ONE = "?";
    public static final String CARDINALITY_ZERO_OR_MORE = "*";
    public static final String CARDINALITY_ONE_OR_MORE = "+";

    // Available order operators
    public static final String ORDER_SEQUENCE = ", ";
    public static final String ORDER_CHOICE = " | ";

    //---------------------------------------------------------------------------------------------------
    // Property mapped instance variables
    //---------------------------------------------------------------------------------------------------
    // Default cardinality for element is exactly 1 occurrence
    private String cardinalityOperator = CARDINALITY_EXACTLY_ONE;

    // Default order for element is sequence of the child elements
    private String orderOperator = ORDER_SEQUENCE;

    // Attribute list handling
    private List<DTDAttribute> attributeList = new ArrayList();


    //---------------------------------------------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------------------------------------------
    public DTDElement(String name)
    {
        super(name);
    }


    //---------------------------------------------------------------------------------------------------
    // Instance methods
    //---------------------------------------------------------------------------------------------------
    public String toString()
    {
        StringBuilder element = new StringBuilder();
        element.append(TAG_ELEMENT_START).append(" ").append(name);
        // Children are cast to DTDElement because each one's name and cardinality go into the
        // content model.
        List<DTDElement> children = getChildren();
        if(children == null || children.isEmpty())
        {
            element.append(" EMPTY");
        }
        else
        {
            // Example: for book with children title (default cardinality) and author set to
            // ONE_OR_MORE, under the default sequence, this gives "<!ELEMENT book (title,
            // author+)>".
            element.append(" (");
            Iterator childIt = children.iterator();
            while(childIt.hasNext())
            {
                DTDElement child = (DTDElement)childIt.next();
                element.append(child.name);
                element.append(child.cardinalityOperator);
                // The order operator goes only between children, never after the last one.
                if(childIt.hasNext())
                {
                    element.append(orderOperator);
                }
            }
            element.append(")");
        }

        // The element's own cardinality follows the closing parenthesis or EMPTY, e.g. "(a | b)*"
        // when set to ZERO_OR_MORE.
        element.append(cardinalityOperator);
        element.append(TAG_END);

        // The null test covers a list set to null through setAttributeList; an empty list prints
        // no ATTLIST block at all.
        if(attributeList != null && !attributeList.isEmpty())
        {
            element.append("\n").append(TAG_ATTRLIST_START).append(" ").append(name);
            for(DTDAttribute dtdAttribute : attributeList)
            {
                // Each attribute goes on its own indented line, and the closing > goes on a line
                // of its own.
                element.append("\n  ").append(dtdAttribute.toString());
            }
            element.append("\n").append(TAG_END);
        }
        return element.toString();
    }


    //---------------------------------------------------------------------------------------------------
    // Property Accessors
    //---------------------------------------------------------------------------------------------------
    public String getCardinalityOperator()
    {
        return cardinalityOperator;
    }


    public void setCardinalityOperator(String cardinalityOperator)
    {
        this.cardinalityOperator = cardinalityOperator;
    }


    public String getOrderOperator()
    {
        return orderOperator;
    }


    public void setOrderOperator(String orderOperator)
    {
        this.orderOperator = orderOperator;
    }


    public List<DTDAttribute> getAttributeList()
    {
        return attributeList;
    }


    /**
     * Stores the given list itself, so later changes the caller makes to it show up in toString.
     */
    public void setAttributeList(List<DTDAttribute> attributeList)
    {
        this.attributeList = attributeList;
    }


    public void addAttribute(DTDAttribute attribute)
    {
        // Recreates the list if setAttributeList left it null, so adding still works.
        if(attributeList == null)
        {
            attributeList = new ArrayList();
        }
        attributeList.add(attribute);
    }


    public void clearAttributeList()
    {
        attributeList.clear();
    }
}
