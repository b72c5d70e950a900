package com.evtetra.OrderFlow.CustAuth;

/**
 * One security question offered when an account or password is set up. Its text is what the
 * question spinners show.
 */
public class SecurityQuestion
	{
	private Integer id;
	private String text;

	public Integer getId()
		{
		return id;
		}

	public void setId(Integer id)
		{
		this.id = id;
		}

	public void setText(String text)
		{
		this.text = text;
		}

	@Override
	public String toString()
		{
		return text;
		}
	}
