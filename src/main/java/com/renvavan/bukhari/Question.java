/*
 * Holds one question's body text, whether it has been answered, and the correct and selected
 * answers, through plain getters and setters. extractComment is separate from these and works only
 * on the string it is given.
 */
package com.renvavan.bukhari;

public class Question
{
	// Body of the question
	private String body;
	private boolean answered;
	private String correctanswer;
	private String selectedanswer; 

	public void setBody(String body) {
		this.body = body;
	}
	public String getBody() {
		return body;
	}
	public void setAnswered(boolean state) {
		this.answered = state;
	}
	public boolean getAnswered() {
		return answered;
	}
	public void setCorrectanswer(String correctanswer) {
		this.correctanswer = correctanswer;
	}
	public String getCorrectanswer() {
		return correctanswer;
	}
	public void setSelectedanswer(String selectedanswer) {
		this.selectedanswer = selectedanswer;
	}
	public String getSelectedanswer() {
		return selectedanswer;
	}

	/**
	 * Returns the text between the first '{' and the first '}' after it. "ab{note}c" gives "note",
	 * and "a{}b" gives "". Text with no '{', no '}', or only a '}' before the '{' (such as "}x{y")
	 * gives "no comment". The parameter hides the field, so the stored body is never changed.
	 */
	public String extractComment(String body)
	{
	    //Get the start position, end position
		if(!body.contains("{"))
			{body="no comment";}
		else if(body.contains("}"))
		    {	
				int s=-1;
				int e=-1;
			    for (int i=0;i<body.length();i++)
			    {
			    	if (body.charAt(i)=='{')
			        {
			    		s=i;
			    		break;
			    	 }
			    }
			    for (int j=s;j<body.length();j++)
			    {
			    	if (body.charAt(j)=='}')
			            {
			        		e=j;
			    		break;
			    	 }
			    	
			    }
			    
			    if (s!=-1 && e!=-1)
			    {
			    body=body.substring(s + 1, e);
			    }
			    else
			    {body="no comment";}
			    
		}
		else
		    {body="no comment";}
	    
		return body;
	}
}
